/*
 * Zero-argument callback that calls resetSearch on the given SearchFragment.
 */
package app.discover2

class FragmentCallbackLambda(val fragment: SearchFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.resetSearch()
    }
}
