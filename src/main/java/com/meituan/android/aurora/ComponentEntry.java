package com.meituan.android.aurora;

/**
 * One start-up component: its name, by which the registry and the task queues know it, and its
 * priority, by which TaskScheduler orders it.
 */
class ComponentEntry {
    private final String name;
    final int priority;

    ComponentEntry(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    /**
     * Returns the component's name.
     */
    String getName() {
        return name;
    }
}
