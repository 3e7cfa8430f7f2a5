// Stand-in for the ConvenientBanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner;

/** Makes one page holder; the holder implements {@link CBPageAdapter.Holder}. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
