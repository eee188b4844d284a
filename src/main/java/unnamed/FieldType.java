/*
 * Enumerates kinds of form field; each constant stores a type name spelled exactly like itself.
 */
package unnamed;

public enum FieldType {
    input("input"),
    inputNumber("inputNumber"),
    textArea("textArea"),
    checkbox("checkbox"),
    select("select"),
    multiSelect("multiSelect");

    private String typeName;

    FieldType(String typeName) {
        this.typeName = typeName;
    }
}
