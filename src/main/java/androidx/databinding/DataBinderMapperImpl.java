/*
 * Adds the app's generated mapper to the merged mapper when built, so binding lookups reach the
 * app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's mapper (and, through its
 * dependencies, the library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.tgtg.DataBinderMapperImpl());
    }
}
