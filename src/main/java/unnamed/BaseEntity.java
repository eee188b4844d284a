/*
 * Abstract named entity whose body starts as a fresh BaseParcelable. getBody casts the inherited
 * body field to that type.
 */
package unnamed;

public abstract class BaseEntity extends MessageHolder<MessageBody> {
   protected String name;

   public BaseEntity() {
      this.body = new BaseParcelable();
   }

   public String getName() {
      return this.name;
   }

   @Override
   public BaseParcelable getBody() {
      return (BaseParcelable)this.body;
   }

   public void setName(String name) {
      this.name = name;
   }
}
