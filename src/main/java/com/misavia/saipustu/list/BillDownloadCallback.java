/*
 * Handles the outcome of a file download through the xUtils CommonCallback interface. On success
 * it stores localPath on the ElcInfo, saves that record through AbDaoUtil, and then asks whether
 * to open the PDF. The File passed to onSuccess is handed on but not read, because the path comes
 * from localPath. On error it shows a toast, and cancel and finish do nothing.
 */
package com.misavia.saipustu.list;

import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.ElcInfo;
import com.misavia.saipustu.tool.util.OkCancelDialogHelper;
import com.misavia.saipustu.tool.util.PairUtil;

import java.io.File;

import org.xutils.common.Callback;

class BillDownloadCallback implements Callback.CommonCallback<File> {
    final BillList billList;
    final ElcInfo elcInfo;
    final String localPath;

    BillDownloadCallback(BillList billList, ElcInfo elcInfo, String localPath) {
        this.billList = billList;
        this.elcInfo = elcInfo;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(File file) {
        saveAndPrompt(file);
    }

    /**
     * 保存下载记录，显示打开文档对话框
     */
    public void saveAndPrompt(File file) {
        // The path is set before saving so that the stored record points at the downloaded file.
        elcInfo.setLocal_path(localPath);
        AbDaoUtil.saveElcInfo(elcInfo);
        OkCancelDialogHelper okCancelDialogHelper = new OkCancelDialogHelper(billList);
        // Confirming the dialog opens localPath as a PDF, with billList as the context.
        okCancelDialogHelper.setClickListener(view -> PairUtil.openPdf(billList, localPath));
        okCancelDialogHelper.showOkCancel("下载完成，是否打开文件？");
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        xToa.show("系统找不到指定的文件");
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
