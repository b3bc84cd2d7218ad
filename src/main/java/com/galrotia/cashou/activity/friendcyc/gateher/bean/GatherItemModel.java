package com.galrotia.cashou.activity.friendcyc.gateher.bean;

/**
 * Element type of the feed's and materials' unused item lists; it holds nothing.
 */
public class GatherItemModel {
}
