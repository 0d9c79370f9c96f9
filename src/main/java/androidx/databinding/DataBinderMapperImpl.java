package androidx.databinding;

/**
 * The app's mapper registry, which the data binding compiler would generate: DataBindingUtil
 * finds the app's bindings through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.sk.benepia.DataBinderMapperImpl());
    }
}
