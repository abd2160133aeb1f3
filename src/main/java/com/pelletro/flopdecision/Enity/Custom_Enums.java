/*
 * Two enums each pair a display title with a drawable resource id for a fixed set of menu entries.
 * Both expose getters and setters on the constants, so a setter call changes that constant's title
 * or image for every caller in the process.
 */
package com.pelletro.flopdecision.Enity;

import com.pelletro.mylibrary.R;

public class Custom_Enums {
    public enum Function_en{
        Function_en1("链接网络",R.drawable.common),
        Function_en2("回家",R.drawable.photo);
        private String title;
        private int imageResId;

        Function_en(String title,int imageResId){
            this.title = title;
            this.imageResId = imageResId;
        }

        public String getT1() {
            return title;
        }

        /**
         * Enum constants are single shared instances, so renaming a title here changes it
         * everywhere the constant is read.
         */
        public void setT1(String title) {
            this.title = title;
        }

        public int getImgs() {
            return imageResId;
        }

        public void setImgs(int imageResId) {
            this.imageResId = imageResId;
        }
    }

    /**
     * Declaration order, not the numeric suffix, fixes ordinal() and values() order: Set_Enity6
     * and Set_Enity7 come before Set_Enity5.
     */
    public enum Set_Enity{

        Set_Enity1("问题反馈", R.drawable.set_feedback),
        Set_Enity2("检测更新",R.drawable.set_update),
        Set_Enity3("隐私政策", R.drawable.set_proli),
        Set_Enity4("服务协议", R.drawable.set_server),
        /**
         * These two entries carry 0 as their image id, so any code showing an icon has to handle a
         * missing drawable.
         */
        Set_Enity6("个人信息收集清单",0),
        Set_Enity7("第三方信息共享清单",0),
        Set_Enity5("设置",R.drawable.set_set);
        private String title;
        private int imageResId;

        Set_Enity(String title,int imageResId){
            this.title = title;
            this.imageResId = imageResId;
        }

        public String getT1() {
            return title;
        }

        public void setT1(String title) {
            this.title = title;
        }

        public int getImgs() {
            return imageResId;
        }

        public void setImgs(int imageResId) {
            this.imageResId = imageResId;
        }
    }

}
