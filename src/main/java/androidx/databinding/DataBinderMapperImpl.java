/*
 * Registers the app package's generated mapper so data binding can find that package's layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorratec.ahlan.random.livechat.wawa.DataBinderMapperImpl());
    }
}
