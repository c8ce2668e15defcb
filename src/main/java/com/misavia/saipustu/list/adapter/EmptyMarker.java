package com.misavia.saipustu.list.adapter;

/**
 * 空类
 */
class EmptyMarker{
}
