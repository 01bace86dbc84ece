package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It registers the app's mapper, which brings in the
 * library mappers through its collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belvirex.bluechat.DataBinderMapperImpl());
  }
}
