package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. Generated per application by the
 * data-binding compiler; it merges the app's mapper, which in turn names its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanlatra.xlabel.DataBinderMapperImpl());
  }
}
