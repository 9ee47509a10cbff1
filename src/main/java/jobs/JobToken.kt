/*
 * Empty class; a test passes one to CaseFunction1 in place of a case number.
 */
package jobs

class JobToken
