package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from (the data-binding compiler generates it in each app): it
 * merges the app's mapper, which brings its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new be.evletor.mivb.mobile.DataBinderMapperImpl());
  }
}
