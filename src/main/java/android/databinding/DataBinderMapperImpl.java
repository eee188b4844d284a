package android.databinding;

/**
 * The application's binding mapper, which DataBindingUtil creates (a build generates it in a normal build). It merges
 * the module mappers that com.sankuai.ngboss.app.DataBinderMapperImpl names as its dependencies; they are added by
 * package (the merged mapper loads "<package>.DataBinderMapperImpl"), so that a module mapper that is not in the
 * build is skipped when a layout is looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.sankuai.ngboss.app");
        addMapper("com.android.databinding.library.baseAdapters");
        addMapper("com.sankuai.ngboss");
        addMapper("com.sankuai.ngboss.baselibrary");
        addMapper("com.sankuai.ngboss.knb");
        addMapper("com.sankuai.ngboss.login");
        addMapper("com.sankuai.ngboss.widgets");
    }
}
