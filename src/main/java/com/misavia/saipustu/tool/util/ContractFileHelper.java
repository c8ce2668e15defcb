/*
 * Starts an asynchronous xUtils GET that saves the file to a local PDF path. On success it routes
 * to the sign page when needed and then opens the file with an ACTION_VIEW intent; on failure it
 * shows a message.
 */
package com.misavia.saipustu.tool.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xToa;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;

/**
 * Shows a contract: downloads it into the download folder and opens it. An unsigned contract
 * opens the sign page under it, so the user signs after reading.
 */
public class ContractFileHelper {

    public static void showContract(String downldPath, String name, String payNo, String timeStamp, boolean signed) {
        // The file name joins name and payNo, so name "A" and payNo "123" give A123.pdf in the
        // download folder, and the same contract downloaded twice lands on the same path.
        String localPath = PairUtil.getDownloadDir() + "/" + name + payNo + ".pdf";
        RequestParams params = new RequestParams(downldPath);
        params.setSaveFilePath(localPath);
        org.xutils.x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // The route runs before the viewer starts, so the viewer opens above the sign
                // page.
                if (!signed) {
                    ARouter.getInstance().build("/zoe/sign").withString("SIGN_PAYNO", payNo)
                            .withString("SIGN_TIMESTAMP", timeStamp).navigation();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                // Android requires this flag when an activity is started from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    x.app().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    xToa.show("找不到打开文件的程序");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every download failure gives the same message, and no route or viewer starts;
                // cancel and finish do nothing.
                xToa.show("系统找不到指定的文件");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
