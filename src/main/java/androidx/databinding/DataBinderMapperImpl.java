package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: it merges the app module's mapper with the mappers that one
 * collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralrerex.android.DataBinderMapperImpl());
  }
}
