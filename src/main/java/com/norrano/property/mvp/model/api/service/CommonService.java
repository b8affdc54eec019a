/*
 * Declares an empty service interface with no methods, so it defines no requests.
 */
package com.norrano.property.mvp.model.api.service;

public interface CommonService {

}
