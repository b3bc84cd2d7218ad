package com.galrotia.cashou.common.base;

import java.io.Serializable;

/**
 * 操作实体
 */

public class BaseEntry implements Serializable {
}
