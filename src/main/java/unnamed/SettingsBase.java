/*
 * Abstract holder that creates a ByteTable as its delegate and returns it typed as ByteTable.
 */
package unnamed;

public abstract class SettingsBase extends DelegateHolder<TypedPayloadHeader> {
  public SettingsBase() {
    this.delegate = new ByteTable();
  }

  @Override
  public ByteTable getDelegate() {
    return (ByteTable) this.delegate;
  }
}
