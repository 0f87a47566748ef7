package com.calberia.juxian.bean;

/**
 * 直播机位 (DialogUtils.showSeatDialog 按机位个数显示选项)
 */
public class SeatBean {
}
