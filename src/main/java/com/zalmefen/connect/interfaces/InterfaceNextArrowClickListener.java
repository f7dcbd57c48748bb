package com.zalmefen.connect.interfaces;

/**
 * Told when the next arrow of a home cover page is tapped.
 */
public interface InterfaceNextArrowClickListener {
    /**
     * The call carries no page index or other data.
     */
    void onNextArrowClicked();
}
