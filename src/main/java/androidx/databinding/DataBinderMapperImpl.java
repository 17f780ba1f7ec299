package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, as the data binding compiler writes it: it joins the
 * app's mapper (which adds its libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tordemex.jiasuqi.DataBinderMapperImpl());
    }
}
