package billingdata

/**
 * The billing data source is the helper that owns the Play billing client.
 */
typealias BillingDataSource = billing.BillingHelper
