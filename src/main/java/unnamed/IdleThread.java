/*
 * Thread whose run body is empty, so starting it returns at once.
 */
package unnamed;

class IdleThread extends Thread {
	final PostMenuPagerAdapter pagerAdapter;
	
	IdleThread(final PostMenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void run() {
	}
}
