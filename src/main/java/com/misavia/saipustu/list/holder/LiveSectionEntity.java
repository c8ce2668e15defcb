/*
 * Wraps a Live item, or a header row carrying only a title, for sectioned lists.
 */
package com.misavia.saipustu.list.holder;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.misavia.saipustu.model.rsp.Live;

public class LiveSectionEntity extends SectionEntity<Live>{

    public LiveSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LiveSectionEntity(Live live) {
        super(live);
    }
}
