/*
 * Shows text tips through TipToast, either on a given anchor view or over an activity's content
 * view. The single manager registers lifecycle callbacks on the application of the first activity
 * that asks. An activity tip is stored with the time it was shown; if another activity resumes
 * within 1000 ms of that time, the tip is shown again there. Tooltip is the builder that callers
 * fill in and then show with an activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.android.ui.widget.TipToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TooltipManager {
   private static TooltipManager instance;
   /**
    * Newest first; only tips without an anchor are stored here.
    */
   private List<TooltipManager.Tooltip> tooltips = new ArrayList();
   private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      public void onActivityStarted(Activity activity) {
      }

      // Walks backwards so that removing by index skips no entry. Example: a tip shown on A at t=0
      // is shown on B if B resumes at t=600; any resume after t=1000 removes it, because
      // lastShownTime is not refreshed on a re-show.
      public void onActivityResumed(Activity activity) {
         for(int i = TooltipManager.this.tooltips.size() - 1; i >= 0; --i) {
            TooltipManager.Tooltip tooltip = (TooltipManager.Tooltip)TooltipManager.this.tooltips.get(i);
            if(System.currentTimeMillis() - tooltip.lastShownTime > 1000L) {
               TooltipManager.this.tooltips.remove(i);
            } else if(tooltip.activityRef == null || tooltip.activityRef.get() != activity) {
               TooltipManager.showOnActivity(tooltip, activity);
            }
         }

      }

      public void onActivityPaused(Activity activity) {
      }

      public void onActivityStopped(Activity activity) {
      }

      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      // Destruction only prunes expired tips; it never re-shows one.
      public void onActivityDestroyed(Activity activity) {
         for(int i = TooltipManager.this.tooltips.size() - 1; i >= 0; --i) {
            TooltipManager.Tooltip tooltip = (TooltipManager.Tooltip)TooltipManager.this.tooltips.get(i);
            if(System.currentTimeMillis() - tooltip.lastShownTime > 1000L) {
               TooltipManager.this.tooltips.remove(i);
            }
         }

      }
   };

   private TooltipManager(Activity activity) {
      activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
   }

   /**
    * The activity is used only on first creation, to reach its application.
    */
   private static TooltipManager getInstance(Activity activity) {
      if(instance == null) {
         synchronized(TooltipManager.class) {
            if(instance == null) {
               instance = new TooltipManager(activity);
            }
         }
      }

      return instance;
   }

   private void show(TooltipManager.Tooltip tooltip, Activity activity) {
      if(tooltip.anchor != null) {
         showOnView(tooltip, tooltip.anchor);
      } else {
         tooltip.lastShownTime = System.currentTimeMillis();
         this.tooltips.add(0, tooltip);
         showOnActivity(tooltip, activity);
      }

   }

   private static void showOnView(TooltipManager.Tooltip tooltip, View view) {
      TipToast tip = new TipToast(view, tooltip.text, tooltip.wrapContent?0:-1);
      if(tooltip.hasIcon) {
         ImageView imageView = new ImageView(view.getContext());
         imageView.setImageResource(tooltip.iconRes);
         tip.setIcon(imageView);
      }

      // A gravity of 0 is treated as unset, so fixed gravity and margins are applied instead of
      // the tooltip's own.
      if(tooltip.gravity == 0) {
         tip.setGravity(81);
         tip.setMargins(0, 0, 0, 200);
      } else {
         tip.setGravity(tooltip.gravity);
         tip.setMargins(tooltip.marginLeft, tooltip.marginRight, tooltip.marginTop, tooltip.marginBottom);
      }

      tip.show();
   }

   private static void showOnActivity(TooltipManager.Tooltip tooltip, Activity activity) {
      // A weak reference lets the activity be collected; the resume check compares against it to
      // avoid showing twice on the same activity.
      tooltip.activityRef = new WeakReference(activity);
      View contentView = activity.findViewById(android.R.id.content);
      showOnView(tooltip, contentView);
   }

   public static class Tooltip {
      private View anchor;
      private String text;
      /**
       * -1 marks that no text resource is set.
       */
      private int textRes = -1;
      private boolean wrapContent = false;
      private int gravity;
      private boolean hasIcon = false;
      private int iconRes;
      private int marginLeft;
      private int marginTop;
      private int marginRight;
      private int marginBottom;
      private long lastShownTime;
      private WeakReference<Activity> activityRef;

      /**
       * The resource text is looked up only when text is empty and textRes is set, and the result
       * is kept in text. A missing resource is ignored, and nothing is shown while text remains
       * empty.
       */
      public void show(Activity activity) {
         if(TextUtils.isEmpty(this.text) && this.textRes != -1) {
            try {
               this.text = activity.getResources().getString(this.textRes);
            } catch (Resources.NotFoundException ignored) {
            }
         }

         if(!TextUtils.isEmpty(this.text)) {
            TooltipManager.getInstance(activity).show(this, activity);
         }

      }

      public TooltipManager.Tooltip setAnchor(View anchor) {
         this.anchor = anchor;
         return this;
      }

      public TooltipManager.Tooltip setGravity(int gravity) {
         this.gravity = gravity;
         return this;
      }

      public TooltipManager.Tooltip setText(String text) {
         this.text = text;
         return this;
      }
   }
}
