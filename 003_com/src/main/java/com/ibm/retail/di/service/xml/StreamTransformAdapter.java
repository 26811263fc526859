/*
 * Contract for turning a request's content stream into response bytes, with access to the request
 * and response headers.
 */
package com.ibm.retail.di.service.xml;

import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.io.InputStream;

public interface StreamTransformAdapter
{
  public abstract byte [] transform(MessageHeaders theRequestHeaders, InputStream theContent,
  		MessageHeaders theResponseHeaders) throws Exception;

}
