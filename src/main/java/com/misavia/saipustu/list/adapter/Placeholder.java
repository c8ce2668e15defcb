package com.misavia.saipustu.list.adapter;

/******
 *占位类
 ******/
class Placeholder {
}
