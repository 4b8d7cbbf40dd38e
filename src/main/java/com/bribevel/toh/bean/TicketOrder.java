package com.bribevel.toh.bean;

/**
 * 车票订单
 */
public class TicketOrder {
}
