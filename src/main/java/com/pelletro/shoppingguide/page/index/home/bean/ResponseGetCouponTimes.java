/*
 * Models a paged response for a user's coupon-claim counts: a top-level status, paging numbers
 * (page, size, total), a server time, an id and a nested DataBean. DataBean holds a list of
 * TotalSavingBean entries, each pairing a claimed-coupon count with a time value. All three
 * classes are plain holders with no logic, so reading the status or paging numbers is left to
 * callers.
 */
package com.pelletro.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 用户领券次数 接口bean
 */
public class ResponseGetCouponTimes {
    private String cac_id;
    private DataBean data;
    private int page;
    /**
     * Stored as a long, like the time in TotalSavingBean; no unit or clock conversion happens
     * here.
     */
    private long server_time;
    private int size;
    private int status;
    private int total;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be created without an outer ResponseGetCouponTimes instance; its
     * list is null until set.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            /**
             * Both values are longs that default to 0; nothing here relates this time to
             * server_time.
             */
            private long coupon_num;//'已领取优惠券数量'
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
