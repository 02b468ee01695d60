package com.ellevik.instapress.activity;
