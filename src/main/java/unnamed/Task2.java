package unnamed;

/**
 * A unit of work with no arguments and no result.
 */
interface Task2 {

    void execute();

}
