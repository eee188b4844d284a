package unnamed;

import com.sankuai.android.jarvis.b;

/**
 * Overrides each base setting with a fixed constant.
 */
public class JarvisDefaultConfig extends b {

    @Override
    protected int a() {
        return 20;
    }

    @Override
    protected int b() {
        return 24;
    }

    @Override
    protected long i() {
        return 10;
    }

    @Override
    protected int j() {
        return 200;
    }

    @Override
    protected int k() {
        return 1;
    }

    @Override
    protected long l() {
        return 0;
    }

    @Override
    protected int m() {
        return 10;
    }

}
