package unnamed;

/**
 * Dish row binder of a dish picker that selects one dish at a time; subclasses decide which rows
 * are selectable.
 */
public class SingleSelectItemBinder extends DishItemBinder {
}
