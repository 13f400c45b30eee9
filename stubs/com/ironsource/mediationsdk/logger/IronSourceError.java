// Stand-in for the ironSource error type (ad service, not rebuilt).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
