/*
 * Builds face-shape menu entries from the icons in the assets folder icon/faceshape/shape_one.
 * Each PNG not ending in "_selected.png" becomes a TabItemInfo named "@" plus its file stem, with
 * the matching "_selected.png" file as its selected icon. The listener setter ignores its
 * argument.
 */
package com.melranix.queen.menu;

import beauty.queen.menu.params.OnParamChangeListener;
import app.beauty.menu.core.util.ContextHolder;

import com.melranix.queen.menu.model.bean.TabItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BeautyBasicPanel extends QueenMenuPanel {
    private List<TabItemInfo> getShapeItemList() {
        String prefix = "icon" + File.separator + "faceshape" + File.separator;
        String shapeOnePathPrefix = prefix + "shape_one";
        List<TabItemInfo> shapeOne = null;
        try {
            // The returned names are relative to the folder, so the full icon paths are rebuilt
            // below.
            String[] shapeOneArr = ContextHolder.getContext().getResources().getAssets().list(shapeOnePathPrefix);
            shapeOne = new ArrayList<>(shapeOneArr.length);
            for (String one : shapeOneArr) {
                if (!one.contains("_selected.png")) {
                    TabItemInfo tif = new TabItemInfo();
                    tif.itemType = 12000;
                    // 获取文件前缀作为名称
                    String fileName = one.substring(0, one.indexOf("."));
                    tif.itemId = 0;
                    tif.itemName = "@" + fileName;
                    tif.itemIconNormal = shapeOnePathPrefix + File.separator + one;
                    tif.itemIconSelected = shapeOnePathPrefix + File.separator + fileName + "_selected.png";
                    shapeOne.add(tif);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is null when listing the assets fails.
        return shapeOne;
    }

    @Override
    public void setParamChangeListener(OnParamChangeListener paramChangeListener) {
    }
}
