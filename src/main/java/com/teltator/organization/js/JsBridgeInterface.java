/*
 * Host-side callbacks for photo picking and navigation titles requested by the page.
 */
package com.teltator.organization.js;

public interface JsBridgeInterface {
     //打开相片
     void startOpenPhotos(String userCode);
     //设置导航的title
     void setNavTitle(String title);
     // 设置导航的右title
     void setNavRightTitle(String title);
}
