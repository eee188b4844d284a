package unnamed;

import com.sankuai.ngboss.R;

/**
 * Resource ids in constant form (as butterknife-style R2 classes hold them): each field is the
 * app's R id of the same name, grouped by resource type.
 */
public final class R2 {

    public static final class color {
        public static final int epassport_color_transparent = R.color.epassport_color_transparent;
    }

    public static final class id {
        public static final int action_bar = R.id.action_bar;
        public static final int bindBut = R.id.bindBut;
        public static final int phoneEt = R.id.phoneEt;
        public static final int smsCodeEt = R.id.smsCodeEt;
    }

    public static final class layout {
        public static final int epassport_fragment_bind_phone = R.layout.epassport_fragment_bind_phone;
    }
}
