/*
 * Runnable bound to a ScheduledTask and a name. When run, it passes both to ScheduledTask's static
 * access$5400. The private constructor leaves create as the only way to make one.
 */
package unnamed;

final class SessionRunnable implements Runnable {
   private final ScheduledTask owner;
   private final String name;

   private SessionRunnable(ScheduledTask owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public static Runnable create(ScheduledTask owner, String name) {
      return new SessionRunnable(owner, name);
   }

   @Override
   public void run() {
      ScheduledTask.access$5400(this.owner, this.name);
   }
}
