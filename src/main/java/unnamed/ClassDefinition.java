/*
 * Describes a named mapping onto a Java class. Properties are kept both in a name-keyed map and in
 * a separate ordered list, alongside a list of Attribute entries. putProperty and addProperty fill
 * different collections and neither updates the other, so callers must add a property to each
 * collection they expect to read it from. The getters hand out the live collections, so changes
 * made through them alter the definition.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ClassDefinition {

  private String name;
  private Class targetClass;
  private LinkedHashMap<String, PropertyDefinition> propertyMap;
  private LinkedList<PropertyDefinition> properties;
  private LinkedList<Attribute> entries;

  public ClassDefinition(String name, Class targetClass) {
    this.name = name;
    this.targetClass = targetClass;
    this.properties = new LinkedList<>();
    this.propertyMap = new LinkedHashMap<>();
    this.entries = new LinkedList<>();
  }

  /**
   * A repeated name replaces the earlier property but keeps that name's original position in
   * iteration order.
   */
  public void putProperty(String name, PropertyDefinition property) {
    this.propertyMap.put(name, property);
  }

  public void addEntry(Attribute entry) {
    this.entries.add(entry);
  }

  public void addProperty(PropertyDefinition property) {
    this.properties.add(property);
  }

  public Class getTargetClass() {
    return targetClass;
  }

  public LinkedHashMap<String, PropertyDefinition> getPropertyMap() {
    return propertyMap;
  }

  public List<Attribute> getEntries() {
    return entries;
  }

  public String getName() {
    return name;
  }

  public List<PropertyDefinition> getProperties() {
    return properties;
  }

  public static class Attribute {

    private String name;
    private String value;
    private boolean required;

    public Attribute(String name, String value, boolean required) {
      this.name = name;
      this.value = value;
      this.required = required;
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }

    public boolean isRequired() {
      return required;
    }
  }
}
