/*
 * Turns a span of link text into a tap target: on click it passes the HrefInfo's in_type and
 * in_content to RouteNav.navigateMchByType, using text from index 4 up to end as the title.
 */
package com.misavia.saipustu.tool.util;

import android.text.style.ClickableSpan;
import android.view.View;

import com.misavia.saipustu.model.db.HrefInfo;

/**
 * 点击链接
 */
final class HrefClickSpan extends ClickableSpan {
    private final HrefInfo info;
    private final String text;
    private final int end;

    HrefClickSpan(HrefInfo info, String text, int end) {
        this.info = info;
        this.text = text;
        this.end = end;
    }

    @Override
    public void onClick(View widget) {
        RouteNav.navigateMchByType(info.getIn_type(), info.getIn_content(), text.substring(4, end));
    }
}
