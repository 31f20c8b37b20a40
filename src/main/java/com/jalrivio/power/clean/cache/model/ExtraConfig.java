/*
 * A JsonModel subclass that adds no fields or methods of its own.
 */
package com.jalrivio.power.clean.cache.model;

import com.jalrivio.power.clean.cache.common.ad.base.JsonModel;

public class ExtraConfig extends JsonModel {
}
