package android.databinding;

/**
 * The application's binding mapper, which DataBindingUtil creates (a build generates it in a normal build). It merges
 * the module mappers that com.sankuai.ngboss.app.DataBinderMapperImpl names as its dependencies; they are added by
 * name, so that a module mapper that is not in the build is skipped when a layout is looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.sankuai.ngboss.app.DataBinderMapperImpl");
        addMapper("com.android.databinding.library.baseAdapters.DataBinderMapperImpl");
        addMapper("com.sankuai.ngboss.DataBinderMapperImpl");
        addMapper("com.sankuai.ngboss.baselibrary.DataBinderMapperImpl");
        addMapper("com.sankuai.ngboss.knb.DataBinderMapperImpl");
        addMapper("com.sankuai.ngboss.login.DataBinderMapperImpl");
        addMapper("com.sankuai.ngboss.widgets.DataBinderMapperImpl");
    }
}
