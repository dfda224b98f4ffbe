// Stand-in for the Geetest captcha SDK's GT3ErrorBean, which describes a failed captcha. The
// stand-in's captcha never fails, so none is ever made.
package com.geetest.sdk;

public class GT3ErrorBean {
}
