/*
 * Checks the content pages reached from the sign-up screen's consult button and through RouteNav.
 * consult stores a single link record of the given type and taps the button, so each type opens
 * its own page. Type 01 gives plain text, 02 a web view loading the URL, and 03 rendered Markdown.
 * The other tests cover the collection toggle and the share result.
 */
package com.misavia.saipustu.mch;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.ActSignAct;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.tool.util.RouteNav;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MchTest extends AppTest {

    private void consult(String type, String content) {
        // The type is the last constructor argument and the content the fourth; the first three
        // are the same for every case.
        AbDaoUtil.saveAllHref(Collections.singletonList(new HrefInfo("13", "1", "", content, type)));
        Robolectric.buildActivity(ActSignAct.class).setup().get().findViewById(R.id.sign_zixun).performClick();
    }

    @Test
    public void eachContentPageTypeShowsItsContent() {
        consult("01", "报名请带身份证原件");
        Mch_Content_Act text = started(Mch_Content_Act.class);
        assertEquals("报名请带身份证原件 咨询问题", text(text, R.id.mch_content) + " " + text(text, R.id.tool_title));

        String url = server.baseUrl() + "resource/img/sign_banner.png";
        consult("02", url);
        Mch_Href_Act href = started(Mch_Href_Act.class);
        assertEquals(url, shadowOf(href.webView.getView()).getLastLoadedUrl());

        consult("03", "# 报名须知");
        Mch_MarkDown_Act markdown = started(Mch_MarkDown_Act.class);
        // The Markdown reaches the view as HTML, so the heading shows up as an h1 element in the
        // loaded data.
        assertTrue(shadowOf(markdown.markdownView).getLastLoadDataWithBaseURL().data.contains("<h1>报名须知</h1>"));
    }

    @Test
    public void aContentPageShowsAndTogglesTheUsersCollection() {
        signIn();
        // A collection row of type 03 for e7 is seeded, so the page opens with its right button
        // selected.
        server.table("collections").add(com.alibaba.fastjson.JSON.parseObject("{\"uid\":\"u1\",\"type\":\"03\",\"id\":\"e7\"}"));
        RouteNav.navigateMchByTypeWithId("01", "正文", "动态", "e7", true);
        Mch_Content_Act page = started(Mch_Content_Act.class);
        await(() -> page.rightButton.isSelected());
        page.rightButton.performClick();

        await(() -> !page.rightButton.isSelected());
        // Deselecting leaves no collection for e7 on the server.
        assertTrue(server.where("collections", "id", "e7").isEmpty());
    }

    @Test
    public void aShareReportsItsResult() {
        storeMasterData();
        RouteNav.navigateMchByTypeWithShare("01", "正文", "秋季招生", "e7", false, "/resource/img/sign_banner.png", true);
        started(Mch_Content_Act.class).findViewById(R.id.share_btn).performClick();

        assertEquals("分享成功", toast());
    }
}
