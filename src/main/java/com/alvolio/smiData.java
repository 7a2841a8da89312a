package com.alvolio;

/**
 * One subtitle cue: the time in milliseconds from which its text is shown.
 */
class smiData
{
	private long time;
	private String text;

	smiData(long time, String text)
	{
		this.time = time;
		this.text = text;
	}

	public long gettime()
	{
		return time;
	}

	public String gettext()
	{
		return text;
	}

	/**
	 * Shifts the cue by millisec: 200 shows it 0.2 s later, -200 0.2 s earlier.
	 */
	public void settime(int millisec)
	{
		time += millisec;
	}
}
