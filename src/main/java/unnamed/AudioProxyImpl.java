package unnamed;

import com.meituan.android.privacy.interfaces.AudioProxy;

/**
 * The installer's audio proxy. AudioProxy has no members in this tree, so there is nothing to
 * pass on.
 */
public class AudioProxyImpl implements AudioProxy {
}
