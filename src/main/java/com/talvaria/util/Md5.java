package com.talvaria.util;

import com.talvaria.framwork.sinapayif.SinaPayMd5;

/**
 * MD5摘要：即SinaPayMd5.md5s
 */
public class Md5 extends SinaPayMd5 {
}
