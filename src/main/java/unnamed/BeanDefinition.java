package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of a bean class: its name, its columns by name, and the columns of its key.
 */
public class BeanDefinition {
    private final String tableName;
    private final Class<?> beanClass;
    private final List<Property> keyProperties = new ArrayList<>();
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public BeanDefinition(String tableName, Class<?> beanClass) {
        this.tableName = tableName;
        this.beanClass = beanClass;
    }

    /**
     * Adds a column to the table's key.
     */
    public void addProperty(Property property) {
        if (property != null) {
            keyProperties.add(property);
        }
    }

    /**
     * Adds a column under its name; a later column of the same name replaces the earlier.
     */
    public void putProperty(String name, Property property) {
        properties.put(name, property);
    }
}
