// Katalon Studio stand-ins: the host's @Keyword, @BeforeTestSuite and @BeforeTestCase annotations.
package com.kms.katalon.core.annotation

import java.lang.annotation.*

@Retention(RetentionPolicy.RUNTIME)
@interface Keyword {}

@Retention(RetentionPolicy.RUNTIME)
@interface BeforeTestSuite {}

@Retention(RetentionPolicy.RUNTIME)
@interface BeforeTestCase {}
