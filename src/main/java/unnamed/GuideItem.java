/*
 * Holds one guide entry's anchor, click handler, dismiss flag and extra config; the nested builder
 * only sets the guide.
 */
package unnamed;

import android.view.View;

import com.sankuai.ngboss.ui.guide.model.RelativeGuide;

public class GuideItem {
    public RelativeGuide guide;

    public View.OnClickListener clickListener;
    public boolean dismissible;
    public  GuideExtras config;



    public static class Builder {
        private GuideItem target;

        public Builder() {
            target =  new GuideItem();
        }

        public GuideItem build() {
            // Returns the same instance the builder created, so later setter calls still change an
            // item already built.
            return target;
        }

        public Builder setGuide(RelativeGuide guide) {
            target.guide = guide;
            return this;
        }


    }


}
