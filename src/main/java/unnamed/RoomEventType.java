package unnamed;

/**
 * Events of a live room that are passed on to its players and their statistics.
 */
public enum RoomEventType {
    ROOM_EVENT_ENTER
}
